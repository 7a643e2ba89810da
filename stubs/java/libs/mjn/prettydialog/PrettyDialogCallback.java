// Stand-in for PrettyDialog's PrettyDialogCallback (libs.mjn.prettydialog), which no registry here serves.
package libs.mjn.prettydialog;

public interface PrettyDialogCallback {
    void onClick();
}

/*
 * Carries an int status and a message text; nothing here assigns them, so they read as 0 and null
 * unless filled in reflectively.
 */
package rennovo.tms.ResponseModel;

public class CheckEmailResponseModel {

    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}

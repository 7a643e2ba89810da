/*
 * Carries only an int status, which reads as 0 when nothing assigns it.
 */
package rennovo.tms.ResponseModel;

public class OrderPlacedResponseModel {

    private int status;

    public int getStatus() {
        return status;
    }
}

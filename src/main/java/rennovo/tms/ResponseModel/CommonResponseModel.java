/*
 * Carries only an int status, which stays 0 unless something assigns it.
 */
package rennovo.tms.ResponseModel;

public class CommonResponseModel {

    private int status;

    public int getStatus() {
        return status;
    }
}

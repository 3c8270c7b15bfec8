// Stand-in for the Tencent FaceId SDK's ClientException (a request that could not be made).
package com.tencent.faceid.exception;

public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}

// Stand-in for the Tencent FaceId SDK's GetLipLanguageResult (the digits to read out).
package com.tencent.faceid.model;

public class GetLipLanguageResult {

    private String validateData;

    public String getValidateData() {
        return validateData;
    }
}

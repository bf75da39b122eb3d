/*
 * One verification vendor entry: the vendor name, the script URL held in JavaScriptResource's
 * content, and the parameter text meant for that script.
 */
package com.zero.ta.common.vast.model;

import com.sydedex.json.annotations.TserializedName;

public class Verification {
    private String vendor;
    @TserializedName(name = "JavaScriptResource")
    private BaseModel javaScriptResource;
    @TserializedName(name = "VerificationParameters")
    private BaseModel verificationParameters;

    public String getVendor() {
        return vendor;
    }

    public BaseModel getJavaScriptResource() {
        return javaScriptResource;
    }

    public BaseModel getVerificationParameters() {
        return verificationParameters;
    }
}

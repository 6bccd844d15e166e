// Stand-in for Google UMP's ConsentRequestParameters: nothing to set for the stand-in's consent check.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}

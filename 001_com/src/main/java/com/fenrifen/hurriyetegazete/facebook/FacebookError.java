package com.fenrifen.hurriyetegazete.facebook;

/** An error answered by the sign-in service. */
public class FacebookError extends RuntimeException {
    public FacebookError(String message) {
        super(message);
    }
}

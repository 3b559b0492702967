package com.fenrifen.hurriyetegazete.facebook;

/** The sign-in dialog could not be shown or completed. */
public class DialogError extends Throwable {
    public DialogError(String message) {
        super(message);
    }
}

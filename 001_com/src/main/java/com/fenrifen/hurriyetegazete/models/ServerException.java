/*
 * Checked exception that carries no message or cause.
 */
package com.fenrifen.hurriyetegazete.models;

public class ServerException extends Exception {
    private static final long serialVersionUID = 2483780706771007545L;


    public ServerException() {
        super();
    }

}

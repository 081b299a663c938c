/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package com.drarorex.util.walle;

/**
 * <p>APK中没有签名块</p>
 */
public class SignatureNotFoundException extends Exception {
    public SignatureNotFoundException(String message) {
        super(message);
    }
}

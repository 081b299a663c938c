/*
 * Single callback that receives the answer text, which callers parse as JSON.
 */
package jump.com.cdk;

/**
 * The CDK server's answer, or a built "server disconnected" answer when the request failed.
 */
public interface OnCDKResponsListener {
    void OnCDKResponse(String result);
}

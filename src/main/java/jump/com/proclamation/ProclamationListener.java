/*
 * One callback reports notice queries and data reports alike, through a code and a message.
 */
package jump.com.proclamation;

/**
 * Result of a notice query or a data report: code 0 success, 1 failure.
 */
public interface ProclamationListener {
    void onResult(int code, String msg);
}

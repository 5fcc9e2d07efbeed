/*
 * Holds a response's numeric code, message text and typed data payload.
 */
package app.core.common.net.api;

public class ApiResponse<T> {
    public int code;
    public String message;
    public T data;
}

// Part of the backend stand-in (stubs/server): thrown by a handler to answer {code, msg} without data.
package stubserver;

public class Fail extends RuntimeException {
    public final int code;

    public Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}

package log;

/**
 * The thread LuaCallback.sendLogError starts for a failed request of the source script; it is
 * given nothing to send, so it ends at once.
 */
public class ErrorLogThread extends Thread {
}

// Stand-in for the JS bridge's JsCallbackException: a callback that can no longer run.
package lib.js.bridge;

public class JsCallbackException extends Exception {
	public JsCallbackException(String message) {
		super(message);
	}
}

/*
 * Receives start, finish, code, message and error notifications from a running operation.
 */
package app.callbacks;

public interface ProgressCallback {

  void onStarted();

  void onFinished();

  void onCodeChanged(int code);

  void onMessage(String heading, String message, String subMessage);

  void onErrorCode(int error);

}

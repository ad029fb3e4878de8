/*
 * Receives the duration, in milliseconds, that SleepTimerClickListener2 computes from a tap.
 */
package app.ui.dialogs;

public interface DurationCallback{

	public void setDuration(int value);
}

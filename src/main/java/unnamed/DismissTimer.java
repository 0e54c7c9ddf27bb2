package unnamed;

/**
 * Waits a toast's delay, then dismisses it only if it has not been hidden since it was shown.
 */
final class DismissTimer extends Thread {
	private final Toast toast;
	private final long delayMillis;
	private final long shownAt;

	DismissTimer(final Toast toast, final long delayMillis, final long shownAt) {
		this.toast = toast;
		this.delayMillis = delayMillis;
		this.shownAt = shownAt;
	}

	public void run() {
		try {
			sleep(delayMillis);
		} catch (InterruptedException e) {
			return;
		}
		if (Toast.getShownAt(toast) == shownAt) {
			Toast.dismissNow(toast);
		}
	}
}

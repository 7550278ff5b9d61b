/*
 * Groups three empty action classes with no fields, so handlers can tell them apart only by type.
 */
package app.download;

@n3.rx.flow.annotations.Monitored
public class DownloadActions {
		public static class StartDownloadAction implements n3.rx.flow.Action {
		}

		public static class CancelDownloadAction implements n3.rx.flow.Action {
		}

		public static class RetryDownloadAction implements n3.rx.flow.Action {
		}
	}

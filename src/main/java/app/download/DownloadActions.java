package app.download;

@n3.a.a.a.k.a
public class DownloadActions {
		/**
		 * An empty action type with no data.
		 */
		public static class StartDownloadAction implements n3.a.a.a.a {
		}

		public static class CancelDownloadAction implements n3.a.a.a.a {
		}

		public static class RetryDownloadAction implements n3.a.a.a.a {
		}
	}

package com.quaritix.goban.utils.fetch.haokan;

/**
 * The current video of a video page: title, poster image, length text and play URL.
 */
public class HaoKanCurVideoMeta {

		private String title;
		private String poster;
		/**
		 * time_length is text as the page gives it, not a number. Parse it before doing
		 * arithmetic.
		 */
		private String time_length;
		private String playurl;
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getPoster() {
			return poster;
		}
		public void setPoster(String poster) {
			this.poster = poster;
		}
		public String getTime_length() {
			return time_length;
		}
		public void setTime_length(String time_length) {
			this.time_length = time_length;
		}
		public String getPlayurl() {
			return playurl;
		}
		public void setPlayurl(String playurl) {
			this.playurl = playurl;
		}
		
}

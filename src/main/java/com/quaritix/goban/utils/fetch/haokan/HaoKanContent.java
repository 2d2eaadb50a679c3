package com.quaritix.goban.utils.fetch.haokan;

/**
 * One video of a result page; the play count and the duration are kept as raw strings.
 */
public class HaoKanContent {

		private String vid;
		private String title;
		private String cover_src;
		/**
		 * playcnt is text. Parse it before comparing, because "9" sorts after "10" as a string.
		 */
		private String playcnt;
		/**
		 * duration is also text and not seconds.
		 */
		private String duration;
		public String getVid() {
			return vid;
		}
		public void setVid(String vid) {
			this.vid = vid;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getCover_src() {
			return cover_src;
		}
		public void setCover_src(String cover_src) {
			this.cover_src = cover_src;
		}
		public String getPlaycnt() {
			return playcnt;
		}
		public void setPlaycnt(String playcnt) {
			this.playcnt = playcnt;
		}
		public String getDuration() {
			return duration;
		}
		public void setDuration(String duration) {
			this.duration = duration;
		}
		
}

package com.quaritix.goban.utils.fetch.haokan;

/**
 * One entry of a result page; the video itself is in content.
 */
public class HaoKanResutl {

		/**
		 * This stays null until set, and then the entry carries no video.
		 */
		private HaoKanContent content;
		public HaoKanContent getContent() {
			return content;
		}
		public void setContent(HaoKanContent content) {
			this.content = content;
		}
		
}

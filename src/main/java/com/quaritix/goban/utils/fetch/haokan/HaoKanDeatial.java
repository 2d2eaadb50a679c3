package com.quaritix.goban.utils.fetch.haokan;

/**
 * The preloaded state of a video page; only the current video's data is read.
 */
public class HaoKanDeatial {

		/**
		 * This stays null until set, so check it before reading the video's fields.
		 */
		private HaoKanCurVideoMeta curVideoMeta;
		public HaoKanCurVideoMeta getCurVideoMeta() {
			return curVideoMeta;
		}
		public void setCurVideoMeta(HaoKanCurVideoMeta curVideoMeta) {
			this.curVideoMeta = curVideoMeta;
		}
		
}

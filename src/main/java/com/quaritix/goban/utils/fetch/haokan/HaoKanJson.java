package com.quaritix.goban.utils.fetch.haokan;

/**
 * The whole answer of an author's list request; errno "0" means success, the page is in data.
 */
public class HaoKanJson {

		/**
		 * errno is a String, so test it with "0".equals(errno) rather than ==.
		 */
		private String errno;
		private HaoKanData data;
		public String getErrno() {
			return errno;
		}
		public void setErrno(String errno) {
			this.errno = errno;
		}
		public HaoKanData getData() {
			return data;
		}
		public void setData(HaoKanData data) {
			this.data = data;
		}
		
}

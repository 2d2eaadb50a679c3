/*
 * Plain data holder with three string fields and a list of HaoKanResutl entries. Each getter
 * returns its field and each setter replaces it with no conversion or checks, and setResults keeps
 * the caller's list reference rather than a copy.
 */
package com.quaritix.goban.utils.fetch.haokan;

import java.util.List;

public class HaoKanData {

		private  String response_count;
		private  String has_more;
		private String ctime;
		private List<HaoKanResutl> results;
		public String getResponse_count() {
			return response_count;
		}
		public void setResponse_count(String response_count) {
			this.response_count = response_count;
		}
		public String getHas_more() {
			return has_more;
		}
		public void setHas_more(String has_more) {
			this.has_more = has_more;
		}
		public String getCtime() {
			return ctime;
		}
		public void setCtime(String ctime) {
			this.ctime = ctime;
		}
		public List<HaoKanResutl> getResults() {
			return results;
		}
		public void setResults(List<HaoKanResutl> results) {
			this.results = results;
		}
		
		
}

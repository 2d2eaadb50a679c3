/*
 * Plain data holder for one video record: fourteen private fields, each with a getter and a setter
 * that read or write the field directly. There are no checks, defaults or conversions, and a new
 * instance has every field null.
 */
package com.quaritix.goban.utils.fetch.excel;

/**
 * One video row for WriteExcel; text fields are strings, counts and flags are boxed numbers so
 * that an unset one stays null and its cell is left blank.
 */
public class ShowVideoInfo {

		private String title;
		private String keywords;
		private String coverImage;
		private String categoryId;
		private String link;
		/**
		 * Boxed, like the other counts, so a row can tell zero apart from never set.
		 */
		private Long upVote;
		private Integer status;
		private Long sort;
		private Integer videoType;
		private String appId;
		/**
		 * Kept as free text, not a number, so its format is whatever the caller stores.
		 */
		private String duration;
		private String description;
		private Long shareNum;
		private Integer adFlag;
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getKeywords() {
			return keywords;
		}
		public void setKeywords(String keywords) {
			this.keywords = keywords;
		}
		public String getCoverImage() {
			return coverImage;
		}
		public void setCoverImage(String coverImage) {
			this.coverImage = coverImage;
		}
		public String getCategoryId() {
			return categoryId;
		}
		public void setCategoryId(String categoryId) {
			this.categoryId = categoryId;
		}
		public String getLink() {
			return link;
		}
		public void setLink(String link) {
			this.link = link;
		}
		/**
		 * Returns the boxed value as it is; assigning an unset one to a primitive long throws
		 * NullPointerException.
		 */
		public Long getUpVote() {
			return upVote;
		}
		public void setUpVote(Long upVote) {
			this.upVote = upVote;
		}
		/**
		 * The same unboxing rule holds here and for getVideoType and getAdFlag: null means the
		 * flag was never set.
		 */
		public Integer getStatus() {
			return status;
		}
		public void setStatus(Integer status) {
			this.status = status;
		}
		public Long getSort() {
			return sort;
		}
		public void setSort(Long sort) {
			this.sort = sort;
		}
		public Integer getVideoType() {
			// Like every accessor here, it does no validation, so any integer the setter was given
			// comes back unchanged.
			return videoType;
		}
		public void setVideoType(Integer videoType) {
			this.videoType = videoType;
		}
		public String getAppId() {
			return appId;
		}
		public void setAppId(String appId) {
			this.appId = appId;
		}
		public String getDuration() {
			return duration;
		}
		public void setDuration(String duration) {
			this.duration = duration;
		}
		public String getDescription() {
			return description;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		/**
		 * A null share count stays null here; nothing turns it into 0.
		 */
		public Long getShareNum() {
			return shareNum;
		}
		public void setShareNum(Long shareNum) {
			this.shareNum = shareNum;
		}
		public Integer getAdFlag() {
			return adFlag;
		}
		public void setAdFlag(Integer adFlag) {
			this.adFlag = adFlag;
		}
		
}

/*
 * Writes a list of video records to a new .xls file with the jxl library, using one sheet named 结果
 * with a fixed header row and one row per record. writeExcel creates any missing parent folders
 * and opens the workbook through getWorkbok. It then writes the header from the header array,
 * fills the cells of each record column by column, and finally writes and closes the workbook.
 * main builds one sample record and sends it to a fixed path. Failures are printed, not thrown, so
 * callers get no error signal.
 */
package com.quaritix.goban.utils.fetch.excel;

import com.blankj.utilcode.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class WriteExcel {

	/**
	 * Column titles in sheet order, where the array index is the column number: 标题 sits in column
	 * 1 and 分享数 in column 16, matching the column indexes writeExcel uses for each field.
	 */
	private static final String[] header=new String[]{"ID","标题","关键词","封面图片","类别ID","资源地址","点赞数","状态标志 0 上架 1 下架","排序值","类型:0 普通视频 1 推广视频 2图片资源 3文档文件 4 文章","应用id","视频时长","摘要","原作者","标签","收藏数","分享数","发布时间"};
	public static void main(String[] args) {		
		ShowVideoInfo showVideoInfo = new ShowVideoInfo();
		showVideoInfo.setAppId("chess");
		showVideoInfo.setTitle("标题");
		List<ShowVideoInfo> videoInfos = new ArrayList<>();
		videoInfos.add(showVideoInfo);
		writeExcel(videoInfos, "D:/test/writeExcel.xls");
	}

	/**
	 * 将结果存储到excel中
	 *@param listResult
	 *@param path
	 */
	public static void writeExcel(List<ShowVideoInfo> listResult,String path) {
		try {						
			File file = new File(path); 
			// If the path has no parent folder, getParent returns null and this constructor
			// throws; the catch below prints the exception and no file is written.
			File fileParent = new File(file.getParent()); 
			/** 如果不存在目录，则创建目录 */ 
			if (!fileParent.exists()) { 
					fileParent.mkdirs();
			} 
			/** 创建工作簿 */ 
			WritableWorkbook wb =WriteExcel.getWorkbok(file); 
			/** 创建第一个工作表，参数0表示这页是第一页 */  
			WritableSheet sheet = wb.createSheet("结果", 0); 
			System.out.println("数据总行数，除属性列：" + listResult.size()); 
			/** 写入表头 */
			for (int columnIndex = 0; columnIndex < header.length; columnIndex++) { 
				// Row 0 holds these titles, which is why every record is written at rowIndex + 1,
				// so list entry 0 lands in sheet row 1.
				Label label = new Label(columnIndex, 0, header[columnIndex]); 
				sheet.addCell(label); 
			} 
			/** 逐行写入视频信息 */ 
			for (int rowIndex = 0; rowIndex <listResult.size(); rowIndex++) { 
				// Text fields checked with isEmpty are skipped when null or zero-length, and the
				// fields checked with != null below are skipped only when null; a skipped field
				// leaves its cell blank instead of String.valueOf writing "null".
				if (!StringUtils.isEmpty(listResult.get(rowIndex).getTitle())) { 
					/** 参数1：列 参数2：行 参数3：标题 */ 
					Label titleLabel = new Label(1, rowIndex + 1, String.valueOf(listResult.get(rowIndex).getTitle())); 
					sheet.addCell(titleLabel); 
				}
				if (!StringUtils.isEmpty(listResult.get(rowIndex).getKeywords())){
					Label keywords = new Label(2, rowIndex + 1, String.valueOf(listResult.get(rowIndex).getKeywords()));
					sheet.addCell(keywords);
				}
				if (!StringUtils.isEmpty(listResult.get(rowIndex).getCoverImage())){
					Label coverImage = new Label(3, rowIndex + 1, String.valueOf(listResult.get(rowIndex).getCoverImage()));
					sheet.addCell(coverImage);
				}
				if (!StringUtils.isEmpty(listResult.get(rowIndex).getCategoryId())){
					Label categoryId = new Label(4, rowIndex + 1, String.valueOf((listResult.get(rowIndex).getCategoryId())));
					sheet.addCell(categoryId);
				}
				if (!StringUtils.isEmpty(listResult.get(rowIndex).getLink())){
					Label link = new Label(5, rowIndex + 1, String.valueOf(listResult.get(rowIndex).getLink()));
					sheet.addCell(link);
				}
				if (listResult.get(rowIndex).getUpVote()!=null){
					Label upVote = new Label(6, rowIndex + 1, String.valueOf(listResult.get(rowIndex).getUpVote()));
					sheet.addCell(upVote);
				}
				if (listResult.get(rowIndex).getStatus()!=null){
					Label status = new Label(7, rowIndex + 1, String.valueOf(listResult.get(rowIndex).getStatus()));
					sheet.addCell(status);
				}
				if (listResult.get(rowIndex).getSort()!=null){
					Label sort = new Label(8, rowIndex + 1, String.valueOf(listResult.get(rowIndex).getSort()));
					sheet.addCell(sort);
				}
				if (listResult.get(rowIndex).getVideoType()!=null){
					Label videoType = new Label(9, rowIndex + 1, String.valueOf(listResult.get(rowIndex).getVideoType()));
					sheet.addCell(videoType);
				}
				if (!StringUtils.isEmpty(listResult.get(rowIndex).getAppId())){
					Label appId = new Label(10, rowIndex + 1, String.valueOf(listResult.get(rowIndex).getAppId()));
					sheet.addCell(appId);
				}
				if (!StringUtils.isEmpty(listResult.get(rowIndex).getDuration())){
					Label duration = new Label(11, rowIndex + 1, String.valueOf(listResult.get(rowIndex).getDuration()));
					sheet.addCell(duration);
				}
				if (!StringUtils.isEmpty(listResult.get(rowIndex).getDescription())){
					Label description = new Label(12, rowIndex + 1, String.valueOf(listResult.get(rowIndex).getDescription()));
					sheet.addCell(description);
				}
				if (listResult.get(rowIndex).getShareNum()!=null){
					/** 分享数列 */
					Label shareNum = new Label(16, rowIndex + 1, String.valueOf(listResult.get(rowIndex).getShareNum()));
					sheet.addCell(shareNum);
				}
			} 
			// The file content is produced only by write(); close() then releases the file. If any
			// earlier step throws, neither runs and the exception is printed instead of the success line.
			wb.write(); 
			wb.close(); 
			System.out.println("数据导出成功"); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private static WritableWorkbook getWorkbok(File file) throws IOException {
		// Creates a fresh workbook bound to the given file; nothing reaches disk until write() is
		// called on it.
		return Workbook.createWorkbook(file); 
	}
}

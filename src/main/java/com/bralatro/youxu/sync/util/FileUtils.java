/*
 * File-system helpers for deleting, copying, moving and writing files through java.io. Errors are
 * printed or logged rather than thrown, so callers learn of failure only from copyFile's boolean
 * result or the log. Deleting a directory goes through deleteDir and clearDirectory, which call
 * each other to empty each level before removing it.
 */
package com.bralatro.youxu.sync.util;

import android.text.TextUtils;

import com.bralatro.youxu.edit.EditUtils;
import com.bralatro.youxu.util.AppContext;
import com.bralatro.youxu.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
	private static final String TAG = "FileUtils";

	/**
	 * 删除指定文件，或删除指定文件夹及其所有内容
	 * @param srcDir 文件或文件夹完整绝对路径
	 */
	public static void deleteFile(String srcDir) {
		Logger.log(TAG, "deleteFile(): srcDir is " + srcDir);
		File f = new File(srcDir);
		// A path that does not exist is silently ignored.
		if (f.exists()) {
			if (f.isDirectory()) {
				deleteDir(srcDir);
			} else {
				f.delete();
			}
		}
	}

	// 拷贝文件夹
	public static void copyDirectory(String srcPath, String dstPath) {
		File srcFile = new File(srcPath);
		File dstFile = new File(dstPath);
		// Nothing is created when the source is missing; files already in the destination with the
		// same name are overwritten.
		if (srcFile.exists()) {
			if (!dstFile.exists()) {
				dstFile.mkdirs();
			}

			// This is null when the source is not a listable directory, and then only the
			// destination folder is made.
			File[] files = srcFile.listFiles();
			if (files != null) {
				FileInputStream fis = null;
				FileOutputStream fos = null;
				for (int index = 0; index < files.length; index++) {
					File t = files[index];
					if (t.isDirectory()) {
						copyDirectory(srcPath + "/" + t.getName(), dstPath + "/" + t.getName());
					} else {
						try {
							fis = new FileInputStream(t);
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							// An unreadable file is skipped and the rest of the folder is still
							// copied.
							continue;
						}
						try {
							fos = new FileOutputStream(new File(dstPath + File.separator + t.getName()));
						} catch (FileNotFoundException e) {
							e.printStackTrace();
							// Closes the input opened for this file before skipping it.
							EditUtils.closeQuietly(fis);
							continue;
						}
						byte[] buffer=new byte[1024*8];
						int count = 0;
						try {
							while((count = fis.read(buffer)) != -1) {
								fos.write(buffer, 0, count);
							}
						} catch (IOException e) {
							// A read or write error leaves a partial copy in place.
							e.printStackTrace();
						} finally {
							// 关闭流
							EditUtils.closeQuietly(fis);
							EditUtils.closeQuietly(fos);
						}
					}
				}
			}
		}
	}

	/**
	 * 将一个文件移动到位于另一个文件夹下（通过重命名实现）
	 * @param srcPath 源文件所在文件夹
	 * @param dstPath 移动到的文件夹新文件名
	 * @param fileName 被移动的文件名
	 */
	public static void moveFile(String srcPath, String dstPath, String fileName){
		// Paths are joined without a separator, so srcPath and dstPath must end with one, for
		// example "/a/" plus "x.txt".
		File oldFile = new File(srcPath + fileName);
		File dstFile = new File(dstPath);
		if (!dstFile.exists()) {  //若不存在这个路径，自动创建
			dstFile.mkdirs();
		}
		// Failure shows only in the log; the source file then stays where it was.
		boolean success = oldFile.renameTo(new File(dstPath + fileName));
		Logger.log(TAG, "moveSingleFile(): success is " + success);
	}

	/**
	 * 复制单个文件
	 *
	 * @param srcPath      原文件路径
	 * @param srcFileName  原文件名
	 * @param dstPath      复制到的文件目录
	 * @param dstFileName  复制出的文件名称
	 */
	public static boolean copyFile(String srcPath, String dstPath, String srcFileName, String dstFileName){
		Logger.log(TAG, "copySingleFile(): srcFileName is " + srcFileName + ", srcPath is " + srcPath + ", dstFileName is " + dstFileName + ", dstPath is " + dstPath);

		FileInputStream inputStream = null;
		FileOutputStream outputStream = null;
		int count = 0;
		byte[] buffer = new byte[1024 * 8];
		boolean success = false;
		try {
			// srcPath is opened as the full source file path; srcFileName is only logged.
			inputStream = new FileInputStream(new File(srcPath));
			File tempFile = new File(dstPath);
			if (!tempFile.exists()) {
				tempFile.mkdirs();   //若不存在这个文件夹，新建一个
			}
			// dstPath must end with a separator because the file name is appended directly.
			tempFile = new File(dstPath + dstFileName);
			if (!tempFile.exists()) {
				tempFile.createNewFile();
			}
			outputStream = new FileOutputStream(tempFile);
			while ((count = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, count);
			}
			// Reached only after the whole stream has been copied, so any exception leaves the
			// result false.
			success = true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			EditUtils.closeQuietly(outputStream);
			EditUtils.closeQuietly(inputStream);
		}
		Logger.log(TAG, "copySingleFile(): success is " + success);
		return success;
	}

	/**
	 * 根据输入，写一段文本到本地文件
	 */
	public static void writeText(String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		FileWriter fw = null;
		try {
			// Every call rewrites the same file from the start, because this FileWriter does not
			// append.
			String filePath = AppContext.getStoragePath("text");
			Logger.log(TAG, "writeTextToFile(): filePath is " + filePath);
			File f = new File(filePath);
			String dir = f.getParent();
			Logger.log(TAG, "writeTextToFile(): dir is " + dir);
			File fs = new File(dir);  //新建文件夹
			if (!fs.exists()) {
				fs.mkdirs();
			}

			f.createNewFile();  //新建一个文件
			fw = new FileWriter(f);
			fw.write(text);
			fw.flush();

		} catch (IOException e1) {
			e1.printStackTrace();
		} finally {
			EditUtils.closeQuietly(fw);
		}
	}

	// 删除文件夹
	// param folderPath 文件夹完整绝对路径
	private static void deleteDir(String folderPath) {
		try {
			// File.delete can remove a directory only when it is empty, so the contents are
			// cleared first.
			clearDirectory(folderPath); // 删除完里面所有内容
			String filePath = folderPath.toString();
			java.io.File myFilePath = new java.io.File(filePath);
			myFilePath.delete(); // 删除空文件夹
		} catch (Exception e) {
			System.out.println("删除文件夹操作出错");
			e.printStackTrace();
		}
	}

	//删除文件夹里面的所有文件
	// param path 文件夹完整绝对路径
	private static void clearDirectory(String path) {
		File file = new File(path);
		if (!file.exists() || !file.isDirectory()) {// 判断待删除目录是否存在
			return;
		}

		String[] tempList = file.list();
		File temp = null;
		for (int i = 0; i < tempList.length; i++) {
			// Avoids a doubled separator when the caller passed a trailing one.
			if (path.endsWith(File.separator)) {
				temp = new File(path + tempList[i]);
			} else {
				temp = new File(path + File.separator + tempList[i]);
			}
			if (temp.isFile()) {
				temp.delete();
			}
			if (temp.isDirectory()) {
				// Empties the subfolder; deleteDir then clears it again, finds it already empty,
				// and removes it.
				clearDirectory(path + File.separator + tempList[i]);// 先删除文件夹里面的文件
				deleteDir(path + File.separator + tempList[i]);// 再删除空文件夹
			}
		}
	}
}

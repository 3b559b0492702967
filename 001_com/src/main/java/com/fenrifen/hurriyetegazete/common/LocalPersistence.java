/*
 * Saves one Java-serialized object to a private file in app storage and reads it back by the same
 * file name. Both methods swallow errors, so a failed write gives no signal and a failed read
 * returns null.
 */
package com.fenrifen.hurriyetegazete.common;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class LocalPersistence {

	public static void witeObjectToFile(Context context, Object object,String fileName) {
		FileOutputStream fos = null;
		ObjectOutputStream os = null;
		try {
			fos = context.openFileOutput(fileName,
					Context.MODE_PRIVATE);
			os = new ObjectOutputStream(fos);
			os.writeObject(object);
			// Forces the written bytes to the storage device before the stream closes, so the file
			// is complete even if the process dies right after.
			fos.getFD().sync();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (os != null) {
				try{
					os.close();
				}catch(IOException e) {}
			}
		}
	}
	
	public static Object readObjectFromFile(Context context, String fileName) {
		// Stays null when the file is missing (not logged), cannot be read, or holds a class that
		// cannot be loaded.
		Object ret = null;
		FileInputStream fis = null;
		ObjectInputStream is = null;
		try {
			fis = context.getApplicationContext().openFileInput(fileName);
			is = new ObjectInputStream(fis);
			ret = is.readObject();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} finally {
			if(is != null){
				try {
					is.close();
				} catch (IOException e) {}
			} else if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {}
			}
		}
		return ret;
	}

}

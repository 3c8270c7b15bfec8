/*
 * Parses text of the form "x:y" into two integers and returns their quotient as a float. invert
 * builds a new Ratio with the parts swapped; for example, "4:3" gives 1.333 and its inverse "3:4"
 * gives 0.75. isLeagalRatio accepts only text that splits into exactly two integer parts.
 */
package com.renvetra.linRunShengPi.util.customview.photoline;

public class Ratio {
	
	private String ratio;
	private float value;
	private int x;
	private int y;
	
	/**
	 * Throws UnsupportedOperationException when either part is not an integer.
	 */
	public Ratio(String ratio){
		this.ratio = ratio;
		x = decodeRatio(ratio)[0];
		y = decodeRatio(ratio)[1];
		value = (float) x / (float) y;
	}
	
	
	public float getRatioValue(){
		return (float) x / (float) y;
	}
	
	public String getRatio(){
		return ratio;
	}
	
	/**
	 * @param ratio The format is like this : 16:9
	 */
	private int[] decodeRatio(String ratio) {

		int x,y;
		String[] num = ratio.split(":");
		try {
			x = Integer.parseInt(num[0]);
			y = Integer.parseInt(num[1]);
		} catch (Exception e) {
			throw new UnsupportedOperationException("非法参数");
		}
		return new int[]{x, y};
	}
	
	
	private String invertRatio(String ratio){
		String[] num = ratio.split(":");
		int x, y;
		try {
			x = Integer.parseInt(num[0]);
			y = Integer.parseInt(num[1]);
		} catch (Exception e) {
			throw new UnsupportedOperationException("非法参数");
		}
		return y+":"+x;
	}
	
	
	public Ratio invert(){
		return new Ratio(invertRatio(ratio));
	}
	
	/**
	 * Returns false for any number of parts other than two, such as "16:9:1", or for a non-integer
	 * part.
	 */
	public static boolean isLeagalRatio(String ratio){
		boolean result = false;
		String[] num = ratio.split(":");
		if (num.length == 2){
			try{
				Integer.parseInt(num[0]);
				Integer.parseInt(num[1]);
				result = true;
			}catch (Exception e) {
				result = false;
			}
			
		}
		return result;
	}

}

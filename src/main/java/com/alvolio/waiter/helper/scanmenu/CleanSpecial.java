/*
 * Cleans and splits menu text. clearStr swaps the listed markers and dot runs for spaces, trimStr
 * joins single Han characters spaced apart, and clearOther strips ASCII letters; checkAndClear
 * runs trim, trimStr, clearOther and clearStr in that order. getDishItem cuts text into
 * name-plus-number pieces, and getItem splits one piece into a name and a price.
 */
package com.alvolio.waiter.helper.scanmenu;

import com.alvolio.waiter.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CleanSpecial {
	/**
	 * Dot runs are listed longest first, so a run of up to ten dots becomes one space; a lone dot
	 * is not listed, so a price like 2.2 survives.
	 */
	private static String[] unit = {"元","…","-","*","￥","$","口","一","·","…","……","..........",".........","........",".......","......",".....","....","...","..","RB","RMB"};
	public static String clearStr(String str){
		for(int i = 0 ; i < unit.length;i++){
			str = str.replace(unit[i], " ");
		}
		return str;
	} 
	/**
	 * Marks blanks between Han characters (as checkCh judges them) inside a five-character window.
	 * It writes | over each marked index, which keeps every index valid, then deletes every |,
	 * including any already in the input. Han, space, Han, space, Han marks indexes 1 and 3 and
	 * joins all three characters.
	 */
	public static  String trimStr(String str){
		String[] s = new String[str.length()];
		String marker = "|";
		System.out.println(str.length());
		for (int startPost = 0; startPost < str.length(); startPost++) {
				int endPost = startPost + 5;
				if (endPost <= str.length()) {
					String prefix1 = str.substring(startPost, startPost + 1);
					String prefix2 = str.substring(startPost + 1, startPost + 2);
					String prefix3 = str.substring(startPost + 2, startPost + 3);
					String prefix4 = str.substring(startPost + 3, startPost + 4);
					String k = str.substring(startPost + 4, endPost);

					// 汉字与单个空格交替出现时，标记汉字之间的空格
					if (checkCh(prefix1) && StringUtils.isEmpty(prefix2.trim())
							&& checkCh(prefix3) && StringUtils.isEmpty(prefix4.trim())
							&& checkCh(k)) {
						s[startPost+1] = "1";
						s[startPost+3] = "1";
					}
					if (StringUtils.isEmpty(prefix1.trim()) && checkCh(prefix2)
							&& StringUtils.isEmpty(prefix3.trim()) && checkCh(prefix4)
							&& StringUtils.isEmpty(k.trim())) {
						s[startPost+2] = "1";
					}
					
					// Needs only four characters, so it also fires when the fifth character is not
					// blank.
					if (StringUtils.isEmpty(prefix1.trim()) && checkCh(prefix2)
							&& StringUtils.isEmpty(prefix3.trim()) && checkCh(prefix4) ) {
						s[startPost+2] = "1";
					}
				}
		}
		System.out.print(s.toString());
		for(int i = 0; i < s.length;i++){
			if(StringUtils.isEmpty(s[i]))continue;
			if(s[i].equals("1")){
				str = replaceStr(i,str,marker);
			} 
		}
		
		System.out.println(str);
		str = str.replace(marker, "");
		System.out.println(str);
		return str;
	}
	public static boolean checkCh(String s){
		return s.matches("[\u4E00-\u9FA5]+");
	}
	public static String replaceStr(int index,String source,String replace){
		source = source.substring(0,index) + replace + source.substring(index +1);
		return source;
	}
	public static String clearOther(String str){
		
	    String regEx="[a-zA-Z]";
	    Pattern p = Pattern.compile(regEx); 
	    Matcher m = p.matcher(str); 
	    str = m.replaceAll("");
	    System.out.println(str);
		return str;
	}
	public static String checkAndClear(String str){
		str = str.trim();
		str = trimStr(str);
		str = clearOther(str);
		str = clearStr(str);
		return str;
	}
	/**
	 * The * also matches an empty string, so isNumeric("") is true; only ASCII digits count.
	 */
	public static boolean isNumeric(String str){ 
	 Pattern pattern = Pattern.compile("[0-9]*"); 
	    return pattern.matcher(str).matches();    
	 } 
	/**
	 * Cuts when a non-blank, non-dot character follows digits, so "A 12 24 B 6 C" yields "A 12 24
	 * " and "B 6 "; text after the last cut is never added.
	 */
	public static List getDishItem(String str){
		String flag = "0";
		int lastEnd = 0;
		List list = new ArrayList();
		for(int i = 0; i < str.length();i++){
			String s = str.substring(i,i+1);
			// 遇到数字
			if(isNumeric(s) ){
				if(flag.equals("0")){
					flag = "1";
				}
				// 碰到数字后的其他非空字符
			} else if(!s.trim().equals("") && !s.equals(".")){
				if(flag.equals("1")){
					String dishItem = str.substring(lastEnd,i) ;
					list.add(dishItem);
					lastEnd = i;
					flag = "0";
				}
			}
				
		}
		return list;
	}
	/**
	 * The name is all text before the first digit, trailing blank included, and price1 is the last
	 * space-separated token, so "A 12 24" gives "A " and "24". Without a digit both stay unset.
	 */
	public static MenuInfo getItem(String str){
		MenuInfo menuInfo = new MenuInfo();
		str = str.trim();
		for(int i = 0; i < str.length(); i++){
			String s = str.substring(i,i+1);
			if(isNumeric(s) ){
				String name = str.substring(0,i);
				String price = str.substring(i,  str.length());
				String[] count = price.split(" ");
				price = count[count.length-1] ;
				menuInfo.setDishname(name) ;
				menuInfo.setPrice1(price);
				break;
			}
		}
		return menuInfo;
	}
	public static void main(String[] args) {
	}
}

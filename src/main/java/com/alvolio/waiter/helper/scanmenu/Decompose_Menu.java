/*
 * Turns menu text into MenuInfo lists. getMenuList, also reached through the static
 * getMenuListFromContent, runs CleanSpecial.clearStr, getDishItem and getItem in turn. decompose
 * is a separate path over pre-split tokens: it pairs a CJK-containing name with the non-CJK tokens
 * after it. splitByTrim and removeSpace can produce and filter those tokens, and
 * checkStringContainChinese decides which tokens count as names.
 */
package com.alvolio.waiter.helper.scanmenu;

import com.alvolio.waiter.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Decompose_Menu {
 /**
  * Splits on single spaces, so a run of spaces gives empty tokens; trailing empty tokens are
  * dropped.
  */
 public String[] splitByTrim(String str){
     String[] tempStr = str.split(" ");
     return tempStr;
 }
    public static List<MenuInfo> getMenuListFromContent(String srcContent){
        List<MenuInfo> menuList = new ArrayList<MenuInfo>();
        Decompose_Menu menu = new Decompose_Menu();
        menuList =  menu.getMenuList(srcContent);
        return menuList;
    }
    public List<MenuInfo> getMenuList(String str1){
        List<MenuInfo> menuList = new ArrayList<MenuInfo>();
        List list;
        // clearStr has to run first, because a marker such as $ right after a price would
        // otherwise be a non-digit that ends the item early.
        String str1_trim = CleanSpecial.clearStr(str1);
        list = CleanSpecial.getDishItem(str1_trim);
        for (int i = 0; i < list.size(); i++){
            String item = list.get(i).toString();
            MenuInfo menuInfo = new MenuInfo();
            menuInfo = CleanSpecial.getItem(item);
            menuList.add(menuInfo);
        }
        return menuList;
    }
    /**
     * Slides a window p1, p2, p3 over the tokens, with p3 null at the end. CJK, non-CJK, CJK gives
     * a one-price item and steps 2. CJK, non-CJK, then non-CJK or null gives a two-price item and
     * steps 3. CJK, CJK, non-CJK uses p2 as the name, skips p1 and steps 3. Anything else steps 1.
     * Example: N1 12 N2 8 9 gives (N1,12) and (N2,8,9). The loop stops when fewer than two tokens
     * remain. Any exception, such as a null array, is printed and the list built so far is
     * returned.
     */
    public List<MenuInfo> decompose(String[] str2){
        
        
        List<MenuInfo> menu = null;
        try{
            menu = new ArrayList<MenuInfo>();
            String p1;
            String p2;
            String p3;
            for(int i =0; i+2 <= str2.length; ){
                p1 = str2[i];
                p2 = str2[i+1];
                p3 = i+2 < str2.length ? str2[i+2] : null;
                
                if(checkStringContainChinese(p1)&& !checkStringContainChinese(p2) && checkStringContainChinese(p3)){
                    menu.add(setMenu(p1,p2,null));
                    i = i+2;
                    continue;
                }else if(checkStringContainChinese(p1)&& !checkStringContainChinese(p2) && !checkStringContainChinese(p3)){
                    menu.add(setMenu(p1,p2,p3));
                    i = i +3;
                    continue;
                    
                }else if(checkStringContainChinese(p1)&& checkStringContainChinese(p2) && p3 != null && !checkStringContainChinese(p3)){
                    menu.add(setMenu(p2,p3,null));
                    i = i +3;
                    continue;
                }
                i++;
            }
            
        }catch(Exception e){
            System.out.println(e.getMessage());
        }
        return menu;
    }
    /**
     * price2 is set only when p2 is non-empty as StringUtils.isEmpty judges it, so a null third
     * token leaves it unset.
     */
    public MenuInfo setMenu(String name,String p1, String p2){
        MenuInfo info = new MenuInfo();
        info.setDishname(name);
        info.setPrice1(p1);
        if(StringUtils.isEmpty(p2)){
            return info;
        }
        info.setPrice2(p2);
        return info;
    }
    /**
     * Drops null and empty entries and keeps the order; blank strings such as " " stay in.
     */
    public String[] removeSpace(String[] str){

        List<String> list = Arrays.asList(str);  
        List<String> tempList = new ArrayList<String>();  
        for(int i = 0; i < list.size(); i++){
            if(list.get(i) != null && !list.get(i).equals("")){
                tempList.add(list.get(i));
            }
        }
        String[] 
                strs = new String[tempList.size()]; 
        tempList.toArray(strs);
        return strs;
    }
    //检测是否包含中文
    private boolean checkStringContainChinese(String str) {
        // Empty input, as StringUtils.isEmpty judges it, counts as no CJK; otherwise the first
        // char found in a CJK block returns true.
        if (StringUtils.isEmpty(str))
            return false;
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (checkCharContainChinese(chars[i])) {
                return true;
            }
        }
        return false;
    }
    /**
     * Accepts a wider set than CleanSpecial.checkCh, which takes only U+4E00 to U+9FA5;
     * compatibility ideographs count here.
     */
    private boolean checkCharContainChinese(char ch) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(ch);
        return Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS == ub
                || Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS == ub
                || Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS == ub
                || Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT == ub
                || Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A == ub
                || Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B == ub;
    }
    /**
     * Runs getMenuList on a sample menu text and prints each item's name and first price.
     */
    public static void main(String [] args){

        String str2 ="\u62db\u724c\u80e1\u6912\u732a\u809a\u6c64 Signature White Pepper Stomach Soup 20 \u62db\u724c\u80e1\u6912\u732a\u809a\u6c64(\u7279\u7ea7\u539a\u732a\u809a) 12 24 36 48 Signature White Pepper Stomach Soup(Fatty Stomach) \u62db\u724c\u80e1\u6912\u732a\u809a\u6c64(\u732a\u8089\u7247) 41 22 33 44 Signature White Pepper Stomach Soup(Pork Slices) \u62db\u724c\u80e1\u6912\u732a\u809a\u6c64(\u91d1\u9488\u83c7/\u6728\u8033/\u8611\u83c7) 6 20 30 40 Signature White Pepper Stomach Soup(Mush r \u6885\u83dc\u7116\u732a\u8089 8 16 24 32 Preserved Vegetable with Pork \u732a\u811a\u918b 11 22 33 44 Pork Feet Seasoned with Vinegar Sauce \u9a6c\u94c3\u85af\u5496\u55b1\u9e21 18 27 36 Curry Chicken with Potatoes \u836f\u6750\u751f\u9aa8\u6c64 15 30 45 6o Spareribs with Herbal Soup \u82e6\u74dc\u7116\u6392\u9aa8 11 22 33 44 Bitter Gourd Spareribs with Soy Sauce \u5364\u732a\u8089/\u5343\u5c42\u80a0 11 22 33 44 Signature Braised Pork/Intestine \u9ec4\u9152\u9e21/\u8170 15 30 45 6o chicken Stewed in Rice Wine \u9ebb\u6cb9\u82b1\u96d5\u9e21 15 30 45 6o chicken Fried with Sesame Oil \u767d\u841d\u535c\u7116\u732a\u8089 11 2.2 33 44 Braised Pork with Turnips \u5364\u8c46\u8150\u535c 6 12 18 24 ";
        Decompose_Menu ds = new Decompose_Menu();
        List<MenuInfo> menuList = ds.getMenuList(str2);
        for(int i =0 ;i < menuList.size(); i++) {
            MenuInfo info = menuList.get( i);
            System.out.println("菜品名称:"+ info.getDishname() +"   菜品价格:"+info.getPrice1());
        }
    }

}

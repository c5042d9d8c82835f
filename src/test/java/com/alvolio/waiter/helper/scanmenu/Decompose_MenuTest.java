package com.alvolio.waiter.helper.scanmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;

public class Decompose_MenuTest {

    @Test
    public void splitsScannedMenuTextIntoNamesAndPrices() {
        // Dot leaders and a currency sign are symbols; a dish with two prices keeps the last; the
        // last line has no price and gives no dish.
        List<MenuInfo> menu = Decompose_Menu.getMenuListFromContent(
                "红烧肉......28元 清蒸鱼 48 60 白萝卜 2.2 米饭");

        assertEquals(3, menu.size());
        assertEquals("红烧肉", menu.get(0).getDishname().trim());
        assertEquals("28", menu.get(0).getPrice1());
        assertEquals("清蒸鱼", menu.get(1).getDishname().trim());
        assertEquals("60", menu.get(1).getPrice1());
        assertEquals("白萝卜", menu.get(2).getDishname().trim());
        assertEquals("2.2", menu.get(2).getPrice1());
    }

    @Test
    public void aLineWithoutAPriceGivesAnEmptyItem() {
        MenuInfo info = CleanSpecial.getItem("招牌菜");

        assertNull(info.getDishname());
        assertNull(info.getPrice1());
    }
}

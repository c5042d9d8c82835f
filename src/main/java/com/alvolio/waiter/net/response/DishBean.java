/*
 * Models one dish as a serializable bean whose snake_case fields hold menu, pricing, promotion,
 * lunch-box, printing and order-entry values. Almost every member is a get/set pair that stores
 * and returns its field unchanged. Three getters compute instead. getLeast_number and
 * getDelLeast_number read the first entry of the spec_detail JSON when weight_spec is "2",
 * overwrite least_number from it, then compare least_number with a count that the application's
 * dish control reports for a key built from dish_id, box_id and, for promotional dishes, the
 * promotion fields. isBeYongTime runs sell_date, sell_week and sell_time through TimeUtils
 * verification helpers. Because both least-number getters write least_number, the stored minimum
 * changes as a side effect of reading it.
 */
package com.alvolio.waiter.net.response;

import com.alibaba.fastjson.JSON;
import com.alvolio.waiter.base.bean.LunchBox;
import com.alvolio.waiter.base.bean.NoteItemBean;
import com.alvolio.waiter.base.bean.PrintBean;
import com.alvolio.waiter.base.bean.SpecailBean;
import com.alvolio.waiter.base.constants.BaseApplication;
import com.alvolio.waiter.util.StringUtils;
import com.alvolio.waiter.util.TimeUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * There is no static state, and setters store the list and LunchBox references they are given, so
 * two beans share values only when the same object is handed to both. Java serialization of a bean
 * needs every non-null referenced list element and the LunchBox to be serializable too.
 */
public class DishBean implements Serializable {

  /**
   * dish_id is the first segment of both count keys in the least-number getters; for example, dish
   * 12 in box 0 gives the plain key "12_0".
   */
  private int dish_id;
  private String dish_name;
  private String dish_image;
  private float dish_price;
  private float member_price;
  /**
   * 营销价(原价)
   */
  private float original_price;
  /**
   * 动态属性价格
   */
  private float additional_price;
  /**
   * 营销价
   */
  private float before_pmt_price;
  /**
   * 是否特价
   */
  private boolean isCuxiao = false;
  /**
   * 是否会员价
   */
  private boolean useMember = false;
  /**
   * 推荐请况
   */
  private String img_rec_sts;
  /**
   * Only the exact string "2" makes the least-number getters read spec_detail; null, empty or any
   * other value leaves least_number and the promotion values as they are on the bean.
   */
  private String weight_spec;
  private int salepmt_id;
  private int printer_id;
  private String salepmt_spec;
  /**
   * Expected to be a JSON array that fastjson can parse into SpecailBean objects; the least-number
   * getters skip it when it is empty or exactly "[]", and they use only element 0 of the parsed
   * list.
   */
  private String spec_detail;
  private String buy_dishes;
  private String salepmt_type;
  private float salepmt_price;
  private int give_num;
  private int buy_num;
  /**
   * 是否赠送菜品
   */
  private boolean isGiveDish = false;
  /**
   * 是否使用优惠
   */
  private int use_promotion = 0;
  /**
   * 优惠范围
   */
  private int promotion_range = 0;
  /**
   * 套餐总价(原价)
   */
  private float total_original_price = 0;
  private LunchBox box;
  /**
   * box_id is the last segment of both count keys, so the same dish in two boxes is counted under
   * separate keys.
   */
  private int box_id;
  private float box_price_total;
  private float box_price_one;

  /**
   * 菜品可售情况（0=>'沽清',1=>'可售',2=>'不可售,3=>不在可售时间'）
   */
  private String sell_state;
  private String salepmt_sts;

  public String getSalepmt_sts() {
    return salepmt_sts;
  }

  public void setSalepmt_sts(String salepmt_sts) {
    this.salepmt_sts = salepmt_sts;
  }


  private String sell_satart_time;
  private String sell_end_time;
  private int dish_inventory;
  /**
   * Concatenated as text into the promotion count key; through Java string concatenation a null
   * value appears there as the letters null.
   */
  private String salepmt_bg_flag;

  public String getSell_state() {
    return sell_state;
  }

  public void setSell_state(String sell_state) {
    this.sell_state = sell_state;
  }

  public String getSell_satart_time() {
    return sell_satart_time;
  }

  public void setSell_satart_time(String sell_satart_time) {
    this.sell_satart_time = sell_satart_time;
  }

  public String getSell_end_time() {
    return sell_end_time;
  }

  public void setSell_end_time(String sell_end_time) {
    this.sell_end_time = sell_end_time;
  }

  public int getDish_inventory() {
    return dish_inventory;
  }

  public void setDish_inventory(int dish_inventory) {
    this.dish_inventory = dish_inventory;
  }

  public Object getAdtNameMap() {
    return adtNameMap;
  }

  public void setAdtNameMap(Object adtNameMap) {
    this.adtNameMap = adtNameMap;
  }

  /**
   * 菜品状态 0 可用 1 禁用
   */
  private int dish_status;


  /**
   * Typed as Object, so callers must cast to whatever type they stored with setAdtNameMap.
   */
  private Object adtNameMap;

  public int getDish_status() {
    return dish_status;
  }

  public void setDish_status(int dish_status) {
    this.dish_status = dish_status;
  }

  /**
   * 最少购买数量
   */
  private int least_number;
  private String optional_detail;
  private String input_time;

  /**
   * N选项
   */
  private List<OptionalDishBean> optional_list;
  /**
   * 套餐内容
   */
  private List<DishChildBean> suits_list;
  private String suits_desc;
  private String suits_detail;
  //每一个时间是"," 号分割，例如，星期一就是 1，这个周一和周二可售就是 1,2，（周日是 0）
  private String sell_week = "";
  //例如 ”12:30-14:30,15:00-17:00“，就是 12:30 到 14:30，15:00 到 17:00 可售
  private String sell_time = "";
  //是否不在可售时间内
  private boolean beYongTime = false;
  //可售起止日期，以 "/" 分隔
  private String sell_date = "";

  private String back_money_amount = "";
  private String dish_tag = "";
  /**
   * 0 不打包  1 打包
   */
  private int is_take_out = 0;
  private String dish_tag_id = "0";//菜品标签id
  /**
   * 属性详情
   */
  private String charactor_set;
  /**
   * 菜品备注
   */
  private String dish_note;
  private String dish_remark = "";
  private String dish_reason;
  private String unit_type;
  private String dish_id_cart;
  // 所属店铺
  private int company_id;
  // 所属部门
  private int dep_id;
  // 一级菜品分类
  private int dish_first_type;
  // 一级菜品分类名
  private String dish_first_name;
  // 一级菜品分类名英文
  private String dish_first_name_en;
  // 二级菜品分类
  private int dish_second_type;
  // 二级菜品分类名
  private String dish_second_name;
  // 二级菜品分类英文名
  private String dish_second_name_en;
  /**
   * 优惠前总价
   */
  private float dish_net_price_total = 0;
  /**
   * 选择用于优惠的菜品
   */
  private boolean selected = false;

  public float getDish_taste_price() {
    return dish_taste_price;
  }

  public void setDish_taste_price(float dish_taste_price) {
    this.dish_taste_price = dish_taste_price;
  }

  private float dish_taste_price;//口味加价


  public List<NoteItemBean> getDish_chosen_notes() {
    return dish_chosen_notes;
  }

  public void setDish_chosen_notes(List<NoteItemBean> dish_chosen_notes) {
    this.dish_chosen_notes = dish_chosen_notes;
  }

  private List<NoteItemBean> dish_chosen_notes;

  public String getDish_remark() {
    return dish_remark;
  }

  public void setDish_remark(String dish_remark) {
    this.dish_remark = dish_remark;
  }

  /**
   * selectedTakeOut is kept apart from is_take_out; both default to 0 and neither setter changes
   * the other.
   */
  public int getSelectedTakeOut() {
    return selectedTakeOut;
  }

  public void setSelectedTakeOut(int selectedTakeOut) {
    this.selectedTakeOut = selectedTakeOut;
  }

  private int selectedTakeOut = 0;

  public String getChange_set() {
    return change_set;
  }

  public void setChange_set(String change_set) {
    this.change_set = change_set;
  }

  /**
   * 菜品转换记录
   * 0   不存在    1    徐 -> 前 2  前 -> 徐
   */
  private String change_set = "0";

  /**
   * Null until set, unlike taste_set, which starts as an empty list, so callers must check for
   * null before iterating it.
   */
  public List<DishAdditionalBean> getDishAdditionalSimpleVOList() {
    return dishAdditionalSimpleVOList;
  }

  public void setDishAdditionalSimpleVOList(List<DishAdditionalBean> dishAdditionalSimpleVOList) {
    this.dishAdditionalSimpleVOList = dishAdditionalSimpleVOList;
  }

  /**
   * 菜品加料部分
   */
  private List<DishAdditionalBean> dishAdditionalSimpleVOList;

  public List<GiveDishsBean> getGive_dishs() {
    return give_dishs;
  }

  public void setGive_dishs(List<GiveDishsBean> give_dishs) {
    this.give_dishs = give_dishs;
  }

  /**
   * 购买赠送菜品
   */
  private List<GiveDishsBean> give_dishs;

  public LunchBox getBox() {
    return box;
  }

  public void setBox(LunchBox box) {
    this.box = box;
  }

  public int getBox_id() {
    return box_id;
  }

  public void setBox_id(int box_id) {
    this.box_id = box_id;
  }

  public List<PrintBean> getPrint_info() {
    return print_info;
  }

  public void setPrint_info(List<PrintBean> print_info) {
    this.print_info = print_info;
  }

  /**
   * 打印数据
   */
  private List<PrintBean> print_info;

  /**
   * taste_set begins as an empty ArrayList, so a fresh bean can be iterated without a null check;
   * setTaste_set stores whatever it is given, null included.
   */
  public List<TasteItem> getTaste_set() {
    return taste_set;
  }

  public void setTaste_set(List<TasteItem> taste_set) {
    this.taste_set = taste_set;
  }

  /**
   * 口味
   */
  private List<TasteItem> taste_set = new ArrayList<>();
  /**
   * app购物车专用
   */
  private String cartKey = "";
  // 是否展示详情
  private boolean showDetail;
  private boolean seleted;

  public void setDish_tag(String dish_tag) {
    this.dish_tag = dish_tag;
  }

  public int getCompany_id() {
    return company_id;
  }

  public void setCompany_id(int company_id) {
    this.company_id = company_id;
  }

  public int getDep_id() {
    return dep_id;
  }

  public void setDep_id(int dep_id) {
    this.dep_id = dep_id;
  }

  public int getDish_id() {
    return dish_id;
  }

  public void setDish_id(int dish_id) {
    this.dish_id = dish_id;
  }

  public String getDish_name() {
    return dish_name;
  }

  public void setDish_name(String dish_name) {
    this.dish_name = dish_name;
  }

  public String getDish_image() {
    return dish_image;
  }

  public void setDish_image(String dish_image) {
    this.dish_image = dish_image;
  }

  public float getDish_price() {
    return dish_price;
  }

  public void setDish_price(float dish_price) {
    this.dish_price = dish_price;
  }

  public float getMember_price() {
    return member_price;
  }

  public void setMember_price(float member_price) {
    this.member_price = member_price;
  }

  public String getWeight_spec() {
    return weight_spec;
  }

  public void setWeight_spec(String weight_spec) {
    this.weight_spec = weight_spec;
  }

  public float getOriginal_price() {
    return original_price;
  }

  public void setOriginal_price(float original_price) {
    this.original_price = original_price;
  }

  public float getAdditional_price() {
    return additional_price;
  }

  public void setAdditional_price(float additional_price) {
    this.additional_price = additional_price;
  }

  public float getBefore_pmt_price() {
    return before_pmt_price;
  }

  public void setBefore_pmt_price(float before_pmt_price) {
    this.before_pmt_price = before_pmt_price;
  }

  public boolean isCuxiao() {
    return isCuxiao;
  }

  public void setCuxiao(boolean cuxiao) {
    isCuxiao = cuxiao;
  }

  public boolean getUseMember() {
    return useMember;
  }

  public void setUseMember(boolean useMember) {
    this.useMember = useMember;
  }

  public int getUse_promotion() {
    return use_promotion;
  }

  public void setUse_promotion(int use_promotion) {
    this.use_promotion = use_promotion;
  }

  public int getPromotion_range() {
    return promotion_range;
  }

  public void setPromotion_range(int promotion_range) {
    this.promotion_range = promotion_range;
  }

  public float getTotal_original_price() {
    return total_original_price;
  }

  public void setTotal_original_price(float total_original_price) {
    this.total_original_price = total_original_price;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public int getSelectedNum() {
    return selectedNum;
  }

  public void setSelectedNum(int selectedNum) {
    this.selectedNum = selectedNum;
  }

  // 口味中的份数
  private int selectedNum = 1;


  /**
   * Defaults to 1, like selectedNum, while dish_num starts at 0 unless the three-argument
   * constructor sets it.
   */
  private int tmp_dish_num = 1;

  public String getBack_money_amount() {
    return back_money_amount;
  }

  public void setBack_money_amount(String back_money_amount) {
    this.back_money_amount = back_money_amount;
  }

  public int getTmp_dish_num() {
    return tmp_dish_num;
  }

  public void setTmp_dish_num(int tmp_dish_num) {
    this.tmp_dish_num = tmp_dish_num;
  }

  /**
   * Only stored and returned; nothing in this class recomputes it when dish_price, dish_num or
   * dish_taste_price change, so it keeps the last value set.
   */
  public float getDish_total_price() {
    return dish_total_price;
  }

  public void setDish_total_price(float dish_total_price) {
    this.dish_total_price = dish_total_price;
  }

  /**
   * 加价后的价格*份数
   */
  private float dish_total_price = 0;

  public List<OptionalDishBean> getOptional_list() {
    return optional_list;
  }

  public void setOptional_list(List<OptionalDishBean> optional_list) {
    this.optional_list = optional_list;
  }

  public List<DishChildBean> getSuits_list() {
    return suits_list;
  }

  public void setSuits_list(List<DishChildBean> suits_list) {
    this.suits_list = suits_list;
  }

  public int getDish_num() {
    return dish_num;
  }

  public void setDish_num(int dish_num) {
    this.dish_num = dish_num;
  }

  /**
   * Sets only name, price and count; every other field keeps its declared default, such as
   * least_number 0, cartKey "" and enabled true.
   */
  public DishBean(String dish_name, float dish_price, int dish_num) {
    super();
    this.dish_name = dish_name;
    this.dish_price = dish_price;
    this.dish_num = dish_num;
  }

  /**
   * Leaves each field at its declared default: initialized strings like sell_date are "",
   * change_set is "0", taste_set is an empty list, and other references are null.
   */
  public DishBean() {
  }

  private int dish_num;


  public String getSpec_detail() {
    return spec_detail;
  }

  public void setSpec_detail(String spec_detail) {
    this.spec_detail = spec_detail;
  }

  public String getCharactor_set() {
    return charactor_set;
  }

  public void setCharactor_set(String charactor_set) {
    this.charactor_set = charactor_set;
  }

  public String getDish_note() {
    return dish_note;
  }

  public void setDish_note(String dish_note) {
    this.dish_note = dish_note;
  }

  public String getUnit_type() {
    return unit_type;
  }

  public void setUnit_type(String unit_type) {
    this.unit_type = unit_type;
  }

  public int getDish_first_type() {
    return dish_first_type;
  }

  public void setDish_first_type(int dish_first_type) {
    this.dish_first_type = dish_first_type;
  }

  public String getDish_first_name() {
    return dish_first_name;
  }

  public void setDish_first_name(String dish_first_name) {
    this.dish_first_name = dish_first_name;
  }

  public String getDish_first_name_en() {
    return dish_first_name_en;
  }

  public void setDish_first_name_en(String dish_first_name_en) {
    this.dish_first_name_en = dish_first_name_en;
  }

  public int getDish_second_type() {
    return dish_second_type;
  }

  public void setDish_second_type(int dish_second_type) {
    this.dish_second_type = dish_second_type;
  }

  public String getDish_second_name() {
    return dish_second_name;
  }

  public void setDish_second_name(String dish_second_name) {
    this.dish_second_name = dish_second_name;
  }

  public String getDish_second_name_en() {
    return dish_second_name_en;
  }

  public void setDish_second_name_en(String dish_second_name_en) {
    this.dish_second_name_en = dish_second_name_en;
  }

  public String getDish_id_cart() {
    return dish_id_cart;
  }

  public void setDish_id_cart(String dish_id_cart) {
    this.dish_id_cart = dish_id_cart;
  }

  /**
   * Returns either 1 or least_number. The local promotion id and background flag start from this
   * bean and the spec id starts at -1; for weight_spec "2" all three and least_number are replaced
   * by the first spec's values. A count at or above least_number returns 1. Example: with
   * least_number 3, a count of 0 returns 3 and a count of 3 returns 1. With least_number 0, any
   * count of 0 or more returns 1.
   */
  public int getLeast_number() {
    String salepmtBgFlag = getSalepmt_bg_flag();
    int salepmtId = getSalepmt_id();
    // -1 stands in the key when no spec was parsed; for example, dish 12, promotion 5, flag "1",
    // box 0 gives "12_5_1_-1_0".
    int specId = -1;

    // 多规格菜品取第一个规格的起购数量和促销信息
    if (StringUtils.isNotEmpty(weight_spec) && weight_spec.equals("2")
        && StringUtils.isNotEmpty(spec_detail)
        && !spec_detail.equals("[]")) {
      List<SpecailBean> specailBeanList = JSON.parseArray(spec_detail, SpecailBean.class);
      if (specailBeanList != null && specailBeanList.size() > 0) {
        SpecailBean specailBean = specailBeanList.get(0);
        // Writes the spec minimum into the field itself, so it persists after this call and is
        // what later calls compare against if the spec branch is skipped.
        this.least_number = specailBean.getLeast_number();
        specId = specailBean.getId();
        salepmtBgFlag = specailBean.getSalepmt_bg_flag();
        salepmtId = specailBean.getSalepmt_id();
      }
    }

    // For a promotional dish the count looked up under the promotion key replaces this plain one,
    // so promotional and plain orders of one dish are counted under different keys.
    int dishNums = BaseApplication.getAppContext().getDishControl().getDish(dish_id + "_" + box_id);
    if (isCuxiao()) {
      dishNums = BaseApplication.getAppContext().getDishControl().getCuxiaoDish(dish_id + "_" + salepmtId + "_" + salepmtBgFlag + "_" + specId + "_" + box_id);
    }
    if (dishNums >= this.least_number) {
      return 1;
    }
    return this.least_number;
  }

  /**
   * Builds the same keys and writes least_number the same way as getLeast_number; only the final
   * comparison differs. Example with least_number 3: a count of 3 returns 3 here but 1 from
   * getLeast_number, and a count of 4 returns 1 from both. With least_number 0, a count of 0
   * returns 0 here.
   */
  public int getDelLeast_number() {
    String salepmtBgFlag = getSalepmt_bg_flag();
    int salepmtId = getSalepmt_id();
    int specId = -1;

    // 多规格菜品取第一个规格的起购数量和促销信息
    if (StringUtils.isNotEmpty(weight_spec) && weight_spec.equals("2")
        && StringUtils.isNotEmpty(spec_detail)
        && !spec_detail.equals("[]")) {
      List<SpecailBean> specailBeanList = JSON.parseArray(spec_detail, SpecailBean.class);
      if (specailBeanList != null && specailBeanList.size() > 0) {
        SpecailBean specailBean = specailBeanList.get(0);
        this.least_number = specailBean.getLeast_number();
        specId = specailBean.getId();
        salepmtBgFlag = specailBean.getSalepmt_bg_flag();
        salepmtId = specailBean.getSalepmt_id();
      }
    }

    int dishNums = BaseApplication.getAppContext().getDishControl().getDish(dish_id + "_" + box_id);
    if (isCuxiao()) {
      dishNums = BaseApplication.getAppContext().getDishControl().getCuxiaoDish(dish_id + "_" + salepmtId + "_" + salepmtBgFlag + "_" + specId + "_" + box_id);
    }
    // Strictly greater, so a count equal to least_number falls through and returns least_number.
    if (dishNums > this.least_number) {
      return 1;
    }
    return this.least_number;
  }

  public void setLeast_number(int least_number) {
    this.least_number = least_number;
  }

  public float getBox_price_total() {
    return box_price_total;
  }

  public void setBox_price_total(float box_price_total) {
    this.box_price_total = box_price_total;
  }

  public float getBox_price_one() {
    return box_price_one;
  }

  public void setBox_price_one(float box_price_one) {
    this.box_price_one = box_price_one;
  }


  public int getIs_take_out() {
    return is_take_out;
  }

  public void setIs_take_out(int is_take_out) {
    this.is_take_out = is_take_out;
  }

  public String getDish_tag_id() {
    return dish_tag_id;
  }

  public void setDish_tag_id(String dish_tag_id) {
    this.dish_tag_id = dish_tag_id;
  }

  public boolean isShowDetail() {
    return showDetail;
  }

  public void setShowDetail(boolean showDetail) {
    this.showDetail = showDetail;
  }

  public String getInput_time() {
    return input_time;
  }

  public void setInput_time(String input_time) {
    this.input_time = input_time;
  }

  public String getCartKey() {
    return cartKey;
  }

  public void setCartKey(String cartKey) {
    this.cartKey = cartKey;
  }

  public String getSuits_desc() {
    return suits_desc;
  }

  public void setSuits_desc(String suits_desc) {
    this.suits_desc = suits_desc;
  }

  public String getSuits_detail() {
    return suits_detail;
  }

  public void setSuits_detail(String suits_detail) {
    this.suits_detail = suits_detail;
  }

  public String getDish_reason() {
    return dish_reason;
  }

  public void setDish_reason(String dish_reason) {
    this.dish_reason = dish_reason;
  }

  public int getSalepmt_id() {
    return salepmt_id;
  }

  public void setSalepmt_id(int salepmt_id) {
    this.salepmt_id = salepmt_id;
  }

  public String getSalepmt_type() {
    return salepmt_type;
  }

  public void setSalepmt_type(String salepmt_type) {
    this.salepmt_type = salepmt_type;
  }

  public String getSalepmt_bg_flag() {
    return salepmt_bg_flag;
  }

  public void setSalepmt_bg_flag(String salepmt_bg_flag) {
    this.salepmt_bg_flag = salepmt_bg_flag;
  }

  public float getSalepmt_price() {
    return salepmt_price;
  }

  public void setSalepmt_price(float salepmt_price) {
    this.salepmt_price = salepmt_price;
  }

  public String getSalepmt_spec() {
    return salepmt_spec;
  }

  public void setSalepmt_spec(String salepmt_spec) {
    this.salepmt_spec = salepmt_spec;
  }

  public int getBuy_num() {
    return buy_num;
  }

  public void setBuy_num(int buy_num) {
    this.buy_num = buy_num;
  }

  public int getGive_num() {
    return give_num;
  }

  public void setGive_num(int give_num) {
    this.give_num = give_num;
  }

  public String getImg_rec_sts() {
    return img_rec_sts;
  }

  public void setImg_rec_sts(String img_rec_sts) {
    this.img_rec_sts = img_rec_sts;
  }

  public float getGive_dish_price() {
    return give_dish_price;
  }

  public void setGive_dish_price(float give_dish_price) {
    this.give_dish_price = give_dish_price;
  }

  public float getGive_dish_member_price() {
    return give_dish_member_price;
  }

  public void setGive_dish_member_price(float give_dish_member_price) {
    this.give_dish_member_price = give_dish_member_price;
  }

  /**
   * 赠品推荐价格
   */
  private float give_dish_price;
  /**
   * 赠品会员价
   */
  private float give_dish_member_price;


  public String getBuy_dishes() {
    return buy_dishes;
  }

  public void setBuy_dishes(String buy_dishes) {
    this.buy_dishes = buy_dishes;
  }

  public String getOptional_detail() {
    return optional_detail;
  }

  public void setOptional_detail(String optional_detail) {
    this.optional_detail = optional_detail;
  }

  public String getSell_date() {
    return sell_date;
  }

  public void setSell_date(String sell_date) {
    this.sell_date = sell_date;
  }

  public String getSell_week() {
    return sell_week;
  }

  public void setSell_week(String sell_week) {
    this.sell_week = sell_week;
  }

  public String getSell_time() {
    return sell_time;
  }

  public void setSell_time(String sell_time) {
    this.sell_time = sell_time;
  }

  /**
   * Returns true only when sell_date is non-empty, sell_state is "1" and one of three checks
   * fails. The checks run in order: date range, then weekday, then time of day, and the first
   * failure returns at once. Every other case, including an empty sell_date or any sell_state
   * other than "1", returns false, so such a dish is never reported here as outside its sale time.
   */
  public boolean isBeYongTime() {
    String sellDate = getSell_date();
    String sellState = getSell_state();
    if (!StringUtils.isEmpty(sellDate) && StringUtils.getStringText(sellState).equals("1")) {
      String sellWeek = getSell_week();
      String sellTime = getSell_time();

      //日期处理
      Date start = null, end = null;
      // A sell_date without "/" leaves start and end null, which skips the range check below.
      // Otherwise split[0] is parsed as the start and split[1] as the end with
      // TimeUtils.DATE_FORMAT.
      if (StringUtils.isNotEmpty(sellDate) && sellDate.contains("/")) {
        String[] split = sellDate.split("/");
        start = TimeUtils.string2Date(split[0], TimeUtils.DATE_FORMAT);
        end = TimeUtils.string2Date(split[1], TimeUtils.DATE_FORMAT);
      }
      //如果营销时间不在【sell_date】字段判断范围内则为true
      if (start != null && end != null && !TimeUtils.inDateVerification(start, end)) {
        return true;
      }

      //星期判断
      boolean isInWeek = TimeUtils.inWeekVerification(sellWeek);
      if (!isInWeek) {
        // 不可售
        return true;
      }

      // 取时间范围
      String date1 = "", date2 = "";
      // sell_time may hold several "," separated ranges. In each range the text before the first
      // "-" and the text after it are taken as the start and end times, and the dish is in time
      // if any range matches. If sell_time has no "-", both stay "" and inTimeVerification
      // receives empty strings.
      boolean isInTime = false;
      if (StringUtils.isNotEmpty(sellTime) && sellTime.contains("-")) {
        // For "12:30-14:30,15:00-17:00" the loop first checks "12:30" to "14:30" and reaches
        // "15:00" to "17:00" only if that fails; break stops at the first match.
        for (String range : sellTime.split(",")) {
          String[] split = range.split("-");
          // Resetting both strings on each pass keeps a range without "-" from reusing the times
          // of the range before it.
          date1 = "";
          date2 = "";
          // A range without "-", such as "12:30", splits into one part and is checked with two
          // empty strings.
          if (split.length > 1) {
            date1 = split[0];
            date2 = split[1];
          }
          if (TimeUtils.inTimeVerification(date1, date2)) {
            isInTime = true;
            break;
          }
        }
      } else {
        // The result depends on how TimeUtils.inTimeVerification treats the empty strings above.
        isInTime = TimeUtils.inTimeVerification(date1, date2);
      }
      if (!isInTime) {
        // 不可售
        return true;
      }
    }
    // Reached when sell_state is not "1", sell_date is empty, or all three checks passed.
    return false;
  }

  public String getSalepmt_limit() {
    return salepmt_limit;
  }

  public void setSalepmt_limit(String salepmt_limit) {
    this.salepmt_limit = salepmt_limit;
  }

  private String salepmt_limit;

  public boolean isGiveDish() {
    return isGiveDish;
  }

  public void setGiveDish(boolean giveDish) {
    isGiveDish = giveDish;
  }

  public String getDish_tag() {
    return dish_tag;
  }

  public int getDish_cook() {
    return dish_cook;
  }

  public void setDish_cook(int dish_cook) {
    this.dish_cook = dish_cook;
  }

  /**
   * 加工方式，0为默认，1为半成品半加工
   */
  private int dish_cook;

  public String getFatherKey() {
    return fatherKey;
  }

  public void setFatherKey(String fatherKey) {
    this.fatherKey = fatherKey;
  }

  /**
   * 父级可以透传
   */
  private String fatherKey = "";

  /**
   * 其他餐盒分配后，此菜品置灰不可选
   */
  public boolean getEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Starts true, so a new dish is selectable until setEnabled(false) is called.
   */
  private boolean enabled = true;


  /**
   * seleted is a separate flag from selected; each has its own accessor pair, and setting one
   * leaves the other unchanged.
   */
  public boolean getSeleted() {
    return seleted;
  }

  public void setSeleted(boolean seleted) {
    this.seleted = seleted;
  }

  public int getPrinter_id() {
    return printer_id;
  }

  public void setPrinter_id(int printer_id) {
    this.printer_id = printer_id;
  }

  /**
   * Starts at 0 and is only stored and returned; no method in this class derives it from price or
   * count.
   */
  public float getDish_net_price_total() {
    return dish_net_price_total;
  }

  public void setDish_net_price_total(float dish_net_price_total) {
    this.dish_net_price_total = dish_net_price_total;
  }
}

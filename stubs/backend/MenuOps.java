/* Stand-in for the app's backend, which can't be had: a department's menu. getDishList answers
 * the dish groups of the session's current department with their dishes as the app's DishBean
 * (dishSimpleVOS); searchDishList the dishes whose name holds the keyword; getDishInfo one dish;
 * scanCodeToGetDish the dish whose code was scanned (no data when none has it). The dish unit
 * dictionary (manage/getDictList), the dish groups (manage/getDishGroupList) and the print
 * points (PrintOps' selectPoint) serve the temporary dish screen. A seed dish becomes a DishBean here:
 * weight_spec is the seed's or "2" for a dish with specs (spec_detail: the specs as JSON text),
 * else "0"; adds are its additions, suits and optional the items of a set meal. Temporary dishes
 * (temp, see CartOps.addTempDish) are kept in their group but are no part of the menu lists. */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import backend.Backend.Reply;

public final class MenuOps {

    private MenuOps() {
    }

    public static void register(Backend backend) {
        backend.op("api/getDishList", call -> {
            JSONArray groups = call.state.department(call.session.depId).getJSONArray("dish_groups");
            JSONArray answer = new JSONArray();
            for (int i = 0; i < groups.size(); i++) {
                JSONObject group = groups.getJSONObject(i);
                JSONArray dishes = new JSONArray();
                for (int j = 0; j < group.getJSONArray("dishes").size(); j++) {
                    JSONObject dish = group.getJSONArray("dishes").getJSONObject(j);
                    if (!dish.getBooleanValue("temp")) {
                        dishes.add(dishBean(group, dish));
                    }
                }
                JSONObject item = new JSONObject();
                item.put("type_id", group.get("type_id"));
                item.put("type_name", group.get("type_name"));
                item.put("type_name_en", group.get("type_name_en"));
                item.put("dishSimpleVOS", dishes);
                answer.add(item);
            }
            return Reply.ok(answer);
        });
        backend.op("api/searchDishList", call -> {
            JSONObject dept = call.department("dep_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            String word = call.body.getString("str_param").toLowerCase();
            JSONArray answer = new JSONArray();
            JSONArray groups = dept.getJSONArray("dish_groups");
            for (int i = 0; i < groups.size(); i++) {
                JSONArray dishes = groups.getJSONObject(i).getJSONArray("dishes");
                for (int j = 0; j < dishes.size(); j++) {
                    JSONObject dish = dishes.getJSONObject(j);
                    if (!dish.getBooleanValue("temp") && dish.getString("dish_name").toLowerCase().contains(word)) {
                        answer.add(dishBean(groups.getJSONObject(i), dish));
                    }
                }
            }
            return Reply.ok(answer);
        });
        backend.op("api/getDishInfo", call -> {
            JSONObject dept = call.state.department(call.session.depId);
            JSONObject group = groupOf(dept, call.body.getIntValue("param"));
            if (group == null) {
                return Reply.fail("No such dish");
            }
            return Reply.ok(dishBean(group, dish(group, call.body.getIntValue("param"))));
        });
        backend.op("api/scanCodeToGetDish", call -> {
            JSONArray groups = call.state.department(call.session.depId).getJSONArray("dish_groups");
            for (int i = 0; i < groups.size(); i++) {
                JSONObject dish = State.find(groups.getJSONObject(i).getJSONArray("dishes"), "code",
                        call.body.getString("str_param"));
                if (dish != null) {
                    return Reply.ok(dishBean(groups.getJSONObject(i), dish));
                }
            }
            return Reply.ok(null);
        });
        backend.op("manage/getDictList", call -> {
            if (call.department("dep_id") == null) {
                return Reply.fail("No access to this store");
            }
            // DISH_UNIT_DICT: the seed's dish_unit dictionary
            String name = call.body.getString("str_param").replace("_DICT", "").toLowerCase();
            JSONArray values = call.state.data.getJSONObject("dicts").getJSONArray(name);
            if (values == null) {
                return Reply.fail("No such dictionary");
            }
            JSONArray answer = new JSONArray();
            for (int i = 0; i < values.size(); i++) {
                JSONObject item = new JSONObject();
                item.put("dict_value", values.get(i));
                answer.add(item);
            }
            return Reply.ok(answer);
        });
        // one entry of type 0 (the dish groups) whose list holds the department's groups
        backend.op("manage/getDishGroupList", call -> {
            JSONObject dept = call.department("dept_id");
            if (dept == null) {
                return Reply.fail("No access to this store");
            }
            JSONArray groups = dept.getJSONArray("dish_groups");
            JSONArray list = new JSONArray();
            for (int i = 0; i < groups.size(); i++) {
                JSONObject item = new JSONObject();
                item.put("id", groups.getJSONObject(i).get("type_id"));
                item.put("type", 1);
                item.put("type_name", groups.getJSONObject(i).get("type_name"));
                item.put("type_name_en", groups.getJSONObject(i).get("type_name_en"));
                list.add(item);
            }
            JSONObject root = new JSONObject();
            root.put("id", 0);
            root.put("type", 0);
            root.put("type_name", dept.get("dep_comp_name"));
            root.put("list", list);
            JSONArray answer = new JSONArray();
            answer.add(root);
            return Reply.ok(answer);
        });
    }

    /** The group of the department that holds the dish, or null. */
    public static JSONObject groupOf(JSONObject dept, int dishId) {
        JSONArray groups = dept.getJSONArray("dish_groups");
        for (int i = 0; i < groups.size(); i++) {
            if (dish(groups.getJSONObject(i), dishId) != null) {
                return groups.getJSONObject(i);
            }
        }
        return null;
    }

    /** The dish of the group with that id, or null. */
    public static JSONObject dish(JSONObject group, int dishId) {
        return State.find(group.getJSONArray("dishes"), "dish_id", dishId);
    }

    /** The seed's weight_spec, else "2" for a dish with specs, else "0". */
    public static String weightSpec(JSONObject dish) {
        if (dish.containsKey("weight_spec")) {
            return dish.getString("weight_spec");
        }
        JSONArray specs = dish.getJSONArray("specs");
        return specs != null && !specs.isEmpty() ? "2" : "0";
    }

    /** A seed dish of the group as the app's DishBean. */
    public static JSONObject dishBean(JSONObject group, JSONObject dish) {
        JSONObject bean = new JSONObject();
        for (String key : new String[]{"dish_id", "dish_name", "dish_price", "member_price", "unit_type",
                "sell_state", "dish_status", "change_set"}) {
            if (dish.containsKey(key)) {
                bean.put(key, dish.get(key));
            }
        }
        bean.put("original_price", dish.get("dish_price"));
        bean.put("weight_spec", weightSpec(dish));
        JSONArray specs = dish.getJSONArray("specs");
        bean.put("spec_detail", specs == null || specs.isEmpty() ? "" : specs.toJSONString());
        bean.put("taste_set", dish.getJSONArray("tastes") == null ? new JSONArray() : dish.getJSONArray("tastes"));
        JSONArray adds = new JSONArray();
        if (dish.getJSONArray("adds") != null) {
            for (int i = 0; i < dish.getJSONArray("adds").size(); i++) {
                JSONObject add = (JSONObject) dish.getJSONArray("adds").getJSONObject(i).clone();
                add.put("adt_num", 0);
                adds.add(add);
            }
        }
        bean.put("dishAdditionalSimpleVOList", adds);
        bean.put("suits_list", dish.getJSONArray("suits"));
        // an optional set meal's items, each open to its first pick (maxCount: 100 where a group
        // takes more of one item, else the item's least number)
        JSONArray optional = dish.getJSONArray("optional") == null ? null
                : (JSONArray) JSON.parse(dish.getJSONArray("optional").toJSONString());
        for (int i = 0; optional != null && i < optional.size(); i++) {
            JSONObject setGroup = optional.getJSONObject(i);
            for (int j = 0; j < setGroup.getJSONArray("dishes").size(); j++) {
                JSONObject item = setGroup.getJSONArray("dishes").getJSONObject(j);
                item.put("maxCount", "1".equals(setGroup.getString("re_select")) ? 100
                        : Math.max(1, item.getIntValue("least_number")));
            }
        }
        bean.put("optional_list", optional);
        bean.put("least_number", dish.containsKey("least_number") ? dish.getIntValue("least_number") : 1);
        bean.put("dish_second_type", group.get("type_id"));
        bean.put("dish_second_name", group.get("type_name"));
        bean.put("dish_second_name_en", group.get("type_name_en"));
        bean.put("box_id", 0);
        return bean;
    }
}

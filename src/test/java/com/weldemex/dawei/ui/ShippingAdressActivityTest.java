/*
 * Checks the shipping address screen for user 1001. The saved address must fill the form, and an
 * edit must be written to that user's record in the store and shown again on reopening.
 * openWithSavedAddress waits until bt_save reads 修改地址, which the tests treat as the sign that the
 * saved address has loaded; every read or tap of the form comes after that wait. The second test
 * installs the Phone.Keyboard shadow, so that the first tap on rl_area must open the area picker.
 */
package com.weldemex.dawei.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldemex.dawei.Phone;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

public class ShippingAdressActivityTest extends WithBackend {

    private static Phone openWithSavedAddress() {
        Phone phone = Phone.open(new Intent(RuntimeEnvironment.getApplication(), ShippingAdressActivity.class));
        return phone.until("the saved address", () -> "修改地址".contentEquals(phone.<TextView>view("bt_save").getText()));
    }

    @Test
    public void theSavedAddressIsShownChangedAndShownAgain() {
        signIn("1001");
        Phone phone = openWithSavedAddress();
        assertEquals("王芳", phone.<TextView>view("et_name").getText().toString());
        assertEquals("北京市-北京市-海淀区", phone.<TextView>view("tv_area").getText().toString());

        phone.type("et_name", "李华").type("et_addrea", "学院路2号").tap("bt_save");
        // The screen closing marks the end of the save, so the store is read only after it.
        phone.until("the screen closes", () -> phone.top() == null);
        synchronized (store()) {
            JsonObject address = store().find("users", "id", "1001").getAsJsonObject("address");
            assertEquals("李华", address.get("consigneeName").getAsString());
            assertEquals("学院路2号", address.get("consigneeAddress").getAsString());
            // The area was not edited, so it must keep its saved value.
            assertEquals("北京市-北京市-海淀区", address.get("consigneeArea").getAsString());
        }

        Phone again = openWithSavedAddress();
        assertEquals("李华", again.<TextView>view("et_name").getText().toString());
        assertEquals("学院路2号", again.<TextView>view("et_addrea").getText().toString());
    }

    /** The picker opens while the keyboard is active, which the phone's keyboard tells as a phone's does. */
    @Test
    @Config(shadows = Phone.Keyboard.class)
    public void theFirstTapOnTheAreaOpensThePicker() {
        signIn("1001");
        Phone phone = openWithSavedAddress().tap("rl_area");
        phone.until("the area picker", () -> phone.screen().contains("地址选择"));
    }
}

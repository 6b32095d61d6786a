/*
 * Against the backend WithBackend provides, builds join data for a room and a user, asks ApiManger
 * for the room's channel and subscribes a BaseSubscriber. It waits until one of the two callbacks
 * records an outcome, then expects the server's message in onError.
 */
package com.cytato.commonutils.network;

import static org.junit.Assert.assertEquals;

import com.cytato.livecore.WcrContext;
import com.cytato.livecore.model.ClassStatus;
import com.cytato.livecore.model.WcrClassJoinInfo;
import com.cytato.livecore.network.ApiManger;
import com.weldemex.dawei.WithBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HttpResultFuncTest extends WithBackend {

    /** An answer with a non-zero code ends the room's entry requests in onError, with the server's message. */
    @Test
    public void aRefusalReachesOnErrorWithTheServersMessage() throws Exception {
        // The room's class data: id, type, ongoing state, teacher and institution.
        WcrClassJoinInfo.ClassInfo classInfo = new WcrClassJoinInfo.ClassInfo();
        classInfo.setClassID("room-402");
        classInfo.setClasstype(2);
        classInfo.setClassState(ClassStatus.CLASS_ONGOING);
        classInfo.setTeacherID("5003");
        classInfo.setInstitutionID("1");
        WcrClassJoinInfo.User user = new WcrClassJoinInfo.User();
        user.setUserId("99999");
        user.setUserToken("live-token-402");
        // A one-element array lets the anonymous subscriber hand its result back to the test.
        String[] outcome = {null};

        ApiManger.getInstance().getChannel(new WcrClassJoinInfo(user, classInfo), new WcrContext())
                .subscribe(new BaseSubscriber<String>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(String host) {
                        outcome[0] = "host " + host;
                    }

                    @Override
                    public void onError(ApiException e) {
                        outcome[0] = "error " + e.getMessage();
                    }
                });
        // Waits until either callback has written an outcome.
        until("the answer", () -> outcome[0] != null);

        // A success would give "host ..." and fail here.
        assertEquals("error no such user", outcome[0]);
    }
}

/*
 * Handles "userState" messages and reports hand-up results to an optional callback. exe first runs
 * the base Action handling. It then acts only on version "1.0" messages whose states.cmd is
 * "handup", maps them to SmallClassHandUpCmd, and passes the actor id and whether result equals 1.
 */
package com.cytato.liveui.interaction

import com.cytato.commonutils.json.JSONUtils
import com.cytato.livecore.interaction.Action
import com.cytato.livecore.interaction.InteractView
import com.cytato.livecore.interaction.InteractionLog
import com.cytato.livecore.model.SmallClassHandUpCmd
import org.json.JSONException
import org.json.JSONObject

class HandupAction(val onHandUp: ((String, Boolean) -> Unit)?) : Action("userState") {
    override fun exe(jsonMsg: String, iv: InteractView) {
        super.exe(jsonMsg, iv)
        try {
            val jsonObject = JSONObject(jsonMsg)
            jsonObject.optString("api")
            if(jsonObject.optString("version") == "1.0"
                && jsonObject.optJSONObject("states")?.optString("cmd") == "handup"
            ){
                val cmd = JSONUtils.toObject(jsonMsg, SmallClassHandUpCmd::class.java)
                onHandUp?.invoke(cmd.actorId, cmd.states.result == 1)
            }
        }catch (e: JSONException){
            InteractionLog.e("interaction.testonline", "${e}")
        }
    }
}

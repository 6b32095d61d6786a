/*
 * Callback that receives a CompleteResult when an operation finishes.
 */
package com.cytato.livecore.listener;

import com.cytato.livecore.model.notify.CompleteResult;

public interface CompleteListener {
    void onComplete(CompleteResult completeResult);
}

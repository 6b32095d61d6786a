/*
 * Callback contract through which a document reports each operation's outcome. WebDocument1 calls
 * it from script and page-load callbacks, and WhiteBoardDocument calls it directly on open and
 * remove. Most methods pair the command or doc id with a success flag. docHeight and
 * docScrollResult instead pass integers read from the page's pdf_height and scroll_top fields, 0
 * when missing.
 */
package com.cytato.listener;

import com.cytato.model.AdjustDocGeometryCommand;
import com.cytato.model.DocCommand;
import com.cytato.model.DocPlayControlCommand;
import com.cytato.model.DocScrollCommand;
import com.cytato.model.DocSendCommand;
import com.cytato.model.GotoDocPageCommand;
import com.cytato.model.MouseEventCommand;

/**
 * 描述: 代理的反馈
 */
public interface DocumentEventListener {

    /**
     * 打开课件 docCommand
     */
    void docOpened(DocCommand docCommand, boolean success, String errorMessage);

    /**
     * 移除课件 docId
     */
    void docRemoved(String docId, boolean success);

    /**
     * 操作课件涂鸦
     */
    void doMined(String docId, boolean success);

    /**
     * 控制课件播放pdf.play/pdf.pause  docPlayControlCommand
     */
    void docPlay(DocPlayControlCommand docPlayControlCommand, boolean success);

    /**
     * 跳页 docCommand
     */
    void docGotoPage(GotoDocPageCommand goToDocPageCommand, boolean success);

    /**
     * 底部滑动 docCommand sc 滑动成功代理
     */
    void docScrolled(DocScrollCommand docScrollCommand, boolean success);


    /**
     * Carries only the page command, with no success flag, unlike docGotoPage.
     */
    void docAutoGotoPage(GotoDocPageCommand goto_page);
    /**
     * 获取文档底部 height 第三方课件有效
     */
    void docHeight(int height);

    /**
     * 获取文档顶部 scrollTop 第三方课件有效
     */
    void docScrollResult(int scrollTop);

    /**
     * 调整课件位置 geometry
     */
    void docAdjust(AdjustDocGeometryCommand adjustDocGeometryCommand, boolean success);

    /**
     * 课件鼠标配置 mouse
     */
    void docGesture(MouseEventCommand mouseEventCommand, boolean success);

    /**
     * 消息转发 msg
     */
    void docSendMessageByChannel(String channelId, String repMsg);

    /**
     * 内部消息转发 msg
     */
    void docMessageSend(DocSendCommand sendCommand);
}

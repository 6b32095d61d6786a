package com.cytato.livecore.model;

public class ChatPermissionCmd {
}

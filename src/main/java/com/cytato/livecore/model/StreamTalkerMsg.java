package com.cytato.livecore.model;

public class StreamTalkerMsg {
}

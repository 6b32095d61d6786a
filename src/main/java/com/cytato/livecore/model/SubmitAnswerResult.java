package com.cytato.livecore.model;

public class SubmitAnswerResult {
    public static class Command {
    }
}

package com.cytato.liveui.interaction

package com.syvovo.uauslese.baselib.net

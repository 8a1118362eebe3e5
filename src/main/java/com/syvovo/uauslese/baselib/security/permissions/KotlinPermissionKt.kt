package com.syvovo.uauslese.baselib.security.permissions

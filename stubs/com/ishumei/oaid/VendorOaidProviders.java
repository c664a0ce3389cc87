// Stand-ins for the Shumei SDK's vendor OAID lookups (vendor library, not served): the vendors' id services are absent, so each answers no OAID.
package com.ishumei.oaid;

import android.content.Context;

class AsusOaidProvider extends OaidProvider {
    AsusOaidProvider(Context context) {
    }

    @Override
    public String getOaid() {
        return "";
    }
}

class HuaweiOaidProvider extends OaidProvider {
    HuaweiOaidProvider(Context context) {
    }

    @Override
    public String getOaid() {
        return "";
    }
}

class LenovoOaidProvider extends OaidProvider {
    LenovoOaidProvider(Context context) {
    }

    @Override
    public String getOaid() {
        return "";
    }
}

class MeizuOaidProvider extends OaidProvider {
    MeizuOaidProvider(Context context) {
    }

    @Override
    public String getOaid() {
        return "";
    }
}

class OnePlusOaidProvider extends OaidProvider {
    OnePlusOaidProvider(Context context) {
    }

    @Override
    public String getOaid() {
        return "";
    }
}

class OppoOaidProvider extends OaidProvider {
    OppoOaidProvider(Context context) {
    }

    @Override
    public String getOaid() {
        return "";
    }
}

class SamsungOaidProvider extends OaidProvider {
    SamsungOaidProvider(Context context) {
    }

    @Override
    public String getOaid() {
        return "";
    }
}

class VivoOaidProvider extends OaidProvider {
    VivoOaidProvider(Context context) {
    }

    @Override
    public String getOaid() {
        return "";
    }
}

class ZteOaidProvider extends OaidProvider {
    ZteOaidProvider(Context context) {
    }

    @Override
    public String getOaid() {
        return "";
    }
}

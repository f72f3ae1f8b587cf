package unnamed;

import android.app.Application;

public interface AdModel {
    String getValue1();

    String getValue2();

    String getValue3();

    String getValue4();

    int getValue5();

    String getValue6();

    String getValue7();

    String getValue8();

    String getValue9();

    String getValue10();

    String getValue11();

    String getValue12();

    String getValue13();

    String getValue14();

    String getValue15();

    String getValue16();

    String getValue17();

    String getValue18();

    Application getApplicationContext();

    String getValue20();

    String getValue21();

    String getValue22();

    String getValue23();

    String getValue24();

    String getValue25();

    String getValue26();

    String getValue27();

    String getValue28();

    String getValue29();

    String getValue30();

    String getValue31();

    String getValue32();

    String getValue33();

    String getValue34();

    String getValue35();

    String getValue36();

    String getValue37();

    String getValue38();

    String getValue39();

    String getValue40();

    int getValue41();

    Float getValue42();

    String getValue43();

    String getValue44();

    String getValue45();

    String getValue46();

    String getValue47();

    String getValue48();

    String getValue49();

    String getValue50();

    String getValue51();

    String getValue52();

    String getValue53();

    int getValue54();

    long getValue55();

    String getValue56();

    String getValue57();

    String getValue58();

    String getValue59();

    String getValue60();

    String getValue61();

    String getValue62();

    String getValue63();

    String getValue64();

    int getValue65();
}

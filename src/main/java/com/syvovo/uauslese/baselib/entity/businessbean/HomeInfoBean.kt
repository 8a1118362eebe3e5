package com.syvovo.uauslese.baselib.entity.businessbean

data class HomeInfoBean(
        var homePageComponentVMS : ArrayList<HomePageComponentVMS>?
){
        /**
         * Each value is spelled exactly like its constant's name; string comparisons depend on
         * that exact spelling.
         */
        companion object{
            public val Unknow : String ="Unknow"
            public val BannerPart : String ="BannerPart"
            public val EntryPart : String ="EntryPart"
            public val RecomBlendPart : String ="RecomBlendPart"
            public val RecomClassPart : String ="RecomClassPart"
            public val RecomEntrerisePart : String ="RecomEntrerisePart"
            public val GuessYouLikePart : String ="GuessYouLikePart"
        }
}

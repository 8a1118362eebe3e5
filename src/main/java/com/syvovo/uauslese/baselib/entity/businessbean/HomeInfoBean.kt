package com.syvovo.uauslese.baselib.entity.businessbean

data class HomeInfoBean(
        var homePageComponentVMS : ArrayList<HomePageComponentVMS>?
){
        /**
         * Each value is spelled like its constant's name with a capital first letter; string comparisons depend on
         * that exact spelling.
         */
        companion object{
            public val Unknow : String ="Unknow"
            public val bannerPart : String ="BannerPart"
            public val entryPart : String ="EntryPart"
            public val recomBlendPart : String ="RecomBlendPart"
            public val recomClassPart : String ="RecomClassPart"
            public val recomEntrerisePart : String ="RecomEntrerisePart"
            public val guessYouLikePart : String ="GuessYouLikePart"
        }
}

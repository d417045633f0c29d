package droom.daro.mediation.config;
